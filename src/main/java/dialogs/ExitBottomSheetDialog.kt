package dialogs

/** The app's name for material's bottom sheet dialog. */
typealias ExitBottomSheetDialog = com.google.android.material.bottomsheet.BottomSheetDialog
