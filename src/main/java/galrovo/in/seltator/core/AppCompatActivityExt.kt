/*
 * Adds a short-duration Toast helper to any AppCompatActivity.
 */
package galrovo.`in`.seltator.core

import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.showToast(message: String){
    Toast.makeText(this,message, Toast.LENGTH_SHORT).show()
}
