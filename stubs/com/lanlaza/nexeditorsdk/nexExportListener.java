// Stand-in for the editor SDK's nexExportListener (not in the tree): what the in-tree capture
// adapters report an export's result to.
package com.lanlaza.nexeditorsdk;

import android.graphics.Bitmap;

public interface nexExportListener {
    void onExportDone(Bitmap bitmap);

    void onExportFail(nexEngine.nexErrorCode errorCode);
}
