/*
 * Orders PrintModel entries by box number, compared as integers.
 */
package galrovo.`in`.seltator.ui.sheet.detailSheet

import galrovo.`in`.seltator.ui.sheet.detailSheet.models.PrintModel

internal class PrintBoxNumberComparator : Comparator<PrintModel> {

    override fun compare(a: PrintModel, b: PrintModel): Int {
        // compareValues puts a null box number before any non-null one and treats two nulls as
        // equal.
        return compareValues(a.box_number?.toInt(), b.box_number?.toInt())
    }
}
