/*
 * Holds the lines of a Gradle dependencies block as plain Java strings, each with its original
 * indentation. Being Java constants, they are not read by the Gradle build itself.
 */
package app.config2;

public final class GradleDependencies {

    /**
     * The reference is final, but the array elements can still be reassigned by any caller. The
     * entries keep source order, and the last one is an if-condition line rather than a
     * dependency. Code that treats each entry as a dependency has to filter them by content.
     */
    public static final String[] DEPENDENCIES = {
            "    implementation fileTree(dir: 'libs', include: ['*.jar' , '*.aar'])",
            "    implementation 'androidx.appcompat:appcompat:1.2.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
            "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:3.0.1'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:v3.2.9'",
            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            "    implementation 'org.greenrobot:eventbus:3.2.0'",
            "    implementation 'com.google.code.gson:gson:2.8.6'",
            "    implementation project(path: ':jptabbar')",
            "    implementation project(path: ':library:leafchart')",
            "    implementation project(path: ':library:calendarLibrary')",
            "    implementation project(path: ':library:pickerview')",
            "    implementation 'com.github.goweii.AnyLayer:anylayer:2.5.0'",
            "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
            "    implementation 'com.tencent.bugly:crashreport:4.0.4'",
            "    implementation 'me.relex:circleindicator:1.2.2@aar'",
            "    implementation 'me.relex:circleindicator:1.3.2'",
            "    implementation 'com.nineoldandroids:library:2.4.0'",
            "    implementation 'com.github.florent37:viewanimator:1.0.3@aar'",
            "    implementation  'com.tencent.mm.opensdk:wechat-sdk-android-without-mta:6.6.5'",
            "    implementation 'com.github.smarxpan:NotchScreenTool:0.0.1'",
            "    implementation 'pl.droidsonroids.gif:android-gif-drawable:1.2.19'",
            "    implementation 'com.pnikosis:materialish-progress:1.7'",
            "    implementation 'com.airbnb.android:lottie:3.6.1'",
            "    implementation 'com.liulishuo.filedownloader:library:1.7.7'",
            "        if (line.contains('implementation')) {",
    };
}
