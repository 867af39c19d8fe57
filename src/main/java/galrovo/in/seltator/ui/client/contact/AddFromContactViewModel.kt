/*
 * Reads the device's phone contacts into a de-duplicated list of ten-digit numbers and keeps the
 * user's selections in LiveData. fetchAndDisplayContacts queries the contacts provider sorted by
 * display name, normalises each number and posts the result. updateCheck then replaces one entry
 * with a copy that carries the new check state and posts the list again.
 */
package galrovo.`in`.seltator.ui.client.contact

import android.content.Context
import android.provider.ContactsContract
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import galrovo.`in`.seltator.database.ClientModel

class AddFromContactViewModel(private val context: Context) : ViewModel() {

        // LiveData
        private val mutableContactList = MutableLiveData<List<AddFromContactModel>>()
        val contactList: LiveData<List<AddFromContactModel>> get() = mutableContactList

        private val _clientList = MutableLiveData<List<ClientModel>>()
        val clientList: LiveData<List<ClientModel>> get() = _clientList

        /** Fetch contacts from phone and store in mutableContactList */
        fun fetchAndDisplayContacts() {
            val contactsList = ArrayList<AddFromContactModel>()

            try {
                val phonesSet = HashSet<String>()
                // Only name and number are projected, so column indexes 0 and 1 below refer to
                // them in that order.
                val cursor = context.contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    arrayOf(
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                    ),
                    null,
                    null,
                    "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} ASC"
                )

                cursor?.use {
                    while (it.moveToNext()) {
                        val name = it.getString(0)
                        val phoneNo = it.getString(1)
                        // Strips a leading +91, then whitespace and every other non-digit, so +91
                        // 12345-67890 becomes 1234567890.
                        val cleanPhoneNo = phoneNo.replace("^\\+91|\\s+|\\D+".toRegex(), "")

                        // Numbers that are not ten digits after cleaning are dropped. The set
                        // keeps only the first contact seen with a given number, which, under the
                        // name sort, is the alphabetically first one.
                        if (cleanPhoneNo.length == 10 && cleanPhoneNo !in phonesSet) {
                            contactsList.add(AddFromContactModel(name, cleanPhoneNo, false))
                            phonesSet.add(cleanPhoneNo)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On any failure while querying, nothing is posted and observers keep whatever
                // list they had.
                return
            }

            try {
                mutableContactList.postValue(contactsList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /** Set check state for a contact inside the ViewModel */
        fun updateCheck(position: Int, isChecked: Boolean) {
            // Returns without change when no list has been posted yet. Otherwise the posted list
            // is cast back to a mutable list and edited in place.
            val list = mutableContactList.value as MutableList<AddFromContactModel>? ?: return
            // An out-of-range position is ignored rather than throwing.
            if (position !in list.indices) return
            // The entry is replaced by a copy rather than mutated, and the same list instance is
            // then posted again.
            list[position] = list[position].copy(isSelected = isChecked)
            mutableContactList.postValue(list)
        }


    }
