/*
 * Gson type token capturing List of Clients, so element types survive erasure.
 */
package galrovo.`in`.seltator.ui.master

import com.google.gson.reflect.TypeToken

import galrovo.`in`.seltator.database.Clients

internal class HandleIntentsClientsType : TypeToken<List<Clients>>()
