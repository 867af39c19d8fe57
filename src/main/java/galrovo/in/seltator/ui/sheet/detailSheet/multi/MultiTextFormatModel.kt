/*
 * Immutable wrapper holding one format string.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet.multi

data class MultiTextFormatModel(val format: String)
