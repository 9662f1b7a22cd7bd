package app.utils

import android.widget.PopupWindow

/** Re-lays out a popup after it is shown, so its size follows the content it was given. */
fun adjustPopupWindow(popupWindow: PopupWindow) {
    popupWindow.update()
}
