/*
 * Carries one integer code through EventBus; BaseActivity finishes on code 5.
 */
package app.event;

public class ActionEvent {
    public int code;

    public ActionEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
