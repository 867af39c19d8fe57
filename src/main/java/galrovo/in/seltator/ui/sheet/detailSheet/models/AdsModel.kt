/*
 * Holds a list of Data entries, a message string and two boolean flags.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet.models

data class AdsModel(
    var `data`: List<Data>,
    var message: String,
    var premium_user: Boolean,
    var status: Boolean
)
