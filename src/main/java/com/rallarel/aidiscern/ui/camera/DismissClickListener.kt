/*
 * Shared button listener with an empty body; AlertDialog buttons dismiss the dialog themselves.
 */
package com.rallarel.aidiscern.ui.camera

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // 直接关闭对话框，无需额外操作
    }
}
