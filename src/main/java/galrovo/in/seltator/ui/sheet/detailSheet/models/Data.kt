/*
 * Wraps a single img_url string and is the element type of AdsModel.data.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet.models

data class Data(
    var img_url: String
)
