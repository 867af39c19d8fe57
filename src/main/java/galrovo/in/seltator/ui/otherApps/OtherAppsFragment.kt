/*
 * Shows the server's apps whose status is "active" in a grid, with a search box that narrows them
 * by name. Each fetched list reaches the observer from the view model's LiveData and is kept in
 * otherAppArray as the full active list. setAdapter then either builds the adapter or swaps its
 * contents. onResume asks for a fresh fetch, which relies on the observer already being registered
 * in onViewCreated. Typing reruns filter against otherAppArray, and tapping an item opens
 * DetailAppsActivity.
 */
package galrovo.`in`.seltator.ui.otherApps

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import galrovo.`in`.seltator.ui.otherApps.adapters.OtherAppsAdapter
import galrovo.`in`.seltator.ui.otherApps.adapters.OtherAppsCallBack
import galrovo.`in`.seltator.ui.otherApps.adapters.OtherAppsModels
import galrovo.`in`.seltator.ui.otherApps.details.DetailAppsActivity
import galrovo.`in`.seltator.utils.GridSpacingItemDecoration
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.FragmentOtherAppsBinding

class OtherAppsFragment : Fragment(R.layout.fragment_other_apps), OtherAppsCallBack {
    private lateinit var binding: FragmentOtherAppsBinding
    private lateinit var viewModel: OtherAppsViewModel
    private var otherAppAdapter: OtherAppsAdapter? = null
    private var otherAppArray: MutableList<OtherAppsModels> = mutableListOf()
    private lateinit var pref: SharedPreferenceManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOtherAppsBinding.bind(view)
        // Cleared for every new view so that setAdapter builds a fresh adapter for the new
        // RecyclerView, rather than updating one attached to a view destroyed while the fragment
        // lived on.
        otherAppAdapter = null

        viewModel = ViewModelProvider(this)[OtherAppsViewModel::class.java]
        pref = SharedPreferenceManager(requireContext())

        // Bound to the view's lifecycle, so results are not delivered once the view is gone; items
        // with any status other than "active" are dropped here and never reach search.
        viewModel.otherAppsList.observe(viewLifecycleOwner) { result ->
            otherAppArray = result.filter { it.status == "active" }.toMutableList()
            setAdapter(otherAppArray)
        }

        val spacingInPixels = resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp)
        val itemDecoration = GridSpacingItemDecoration(spacingInPixels)
        binding.rvOtherApps.addItemDecoration(itemDecoration)

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                filter(editable.toString())
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen refetches and the observer pushes the
        // new list through setAdapter's update branch.
        viewModel.productFetch(requireContext(), pref)
    }

    private fun setAdapter(mList: MutableList<OtherAppsModels>) {
        // The adapter is built once, from a copy of the first result (updateList refills the
        // adapter's list in place, which must not empty otherAppArray). Later results, and each
        // search, swap its contents through updateList.
        if (otherAppAdapter == null) {
            otherAppAdapter = OtherAppsAdapter(
                requireContext(),
                mList.toMutableList(),
                this
            )
            binding.rvOtherApps.adapter = otherAppAdapter
        } else {
            otherAppAdapter?.updateList(mList)
        }

        // An empty result shows noDataFound in place of the list; the shimmer is hidden on any
        // result, even an empty one.
        binding.noDataFound.visibility = if (mList.isEmpty()) View.VISIBLE else View.GONE
        binding.rvOtherApps.visibility = if (mList.isEmpty()) View.GONE else View.VISIBLE
        binding.appsShimmer.visibility = View.GONE
    }

    private fun filter(text: String) {
        val filterList: MutableList<OtherAppsModels>
        // Before the first result there is no adapter, so text typed then filters nothing.
        if (otherAppAdapter == null) return
        if (text.isEmpty()) {
            otherAppAdapter?.updateList(otherAppArray)
        } else {
            // Matching is a case-insensitive substring test on product_name. For example, "she"
            // matches "GalroVo".
            filterList = otherAppArray.filter { item ->
                item.product_name.contains(text, ignoreCase = true)
            }.toMutableList()
            otherAppAdapter?.updateList(filterList)

        }
    }

    override fun onClick(item: OtherAppsModels) {
        val intent = Intent(
            requireContext(),
            DetailAppsActivity::class.java
        )
        // The whole item travels as a JSON string under the "data" extra.
        intent.putExtra("data", Gson().toJson(item))
        startActivity(intent)
    }
}
