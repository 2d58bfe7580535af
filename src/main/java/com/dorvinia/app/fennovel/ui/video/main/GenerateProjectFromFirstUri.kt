package com.dorvinia.app.fennovel.ui.video.main

import android.net.Uri
import app.main.ActionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * 액티비티의 첫 번째 Uri를 뷰모델에 넘겨 프로젝트 파일을 생성합니다.
 */
suspend fun CoroutineScope.generateProjectFromFirstUri(
    imageVM: VideoMainViewModel,
    activity: VideoMainActivity
) {
    // 1. ArrayList에서 첫 번째 요소(인덱스 0)를 가져옵니다.
    // Uri?를 사용하므로 null 가능성을 처리

    val firstUri: Uri? = activity.imageUris?.get(0)
    // An empty imageUris throws IndexOutOfBoundsException here. A null imageUris passes a null Uri
    // on.
    imageVM.generateProjectFile(firstUri,
        ActionHandler(this, activity))
}
