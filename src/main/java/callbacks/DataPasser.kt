package callbacks

/**
 * The host of the player options sheet, told when the sheet closes.
 */
interface DataPasser {
    fun onOptionsSheetClosed()
}
