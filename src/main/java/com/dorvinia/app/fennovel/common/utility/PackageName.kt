package com.dorvinia.app.fennovel.common.utility

/**
 * Maps each constant to an Android application package name. toString returns that string, so a
 * constant can be used directly wherever a package name string is expected.
 */
enum class PackageName(val value: String) {
    DorviNia("com.lanlaza.app.kinemasterfree"),
    FaceBook("com.facebook.katana"),
    TikTokGlobal("com.ss.android.ugc.trill"),
    TikTokChina("com.ss.android.ugc.aweme"),
    YouTube("com.google.android.youtube"),
    Instagram("com.instagram.android"),
    KwaiChina("com.smile.gifmaker"),
    WeChatChina("com.tencent.mm"),
    QQ("com.tencent.mobileqq");

    override fun toString() = value
}
