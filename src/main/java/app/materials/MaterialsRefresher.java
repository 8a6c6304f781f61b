/*
 * Asks the materials fragment to download when an ad result arrives. It skips this if the fragment
 * is no longer added, and isRewarded is not checked.
 */
package app.materials;

import app.ads.AdRewardCallback;

import com.sylaza.usq7r.o8h.fragment.MaterialsFragment;

public class MaterialsRefresher implements AdRewardCallback {

    public final MaterialsFragment fragment;

    public MaterialsRefresher(MaterialsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShown() {}

    @Override
    public void onResult(boolean isRewarded) {
        if (! fragment.isAdded()) return;
        fragment.requestDownload();
    }

}
