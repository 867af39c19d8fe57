package galrovo.`in`.seltator.ui.sheet.detailSheet.multi

interface MultiTextFormatClickListener {
    /**
     * The adapter passes the tapped entry's string here.
     */
    fun onCopyClick(item: String)
}
