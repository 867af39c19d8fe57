/*
 * Backs up the local "Go-Sheets" database to Google Drive and restores it from there, using the
 * Drive sign-in flow inherited from GoogleDriveActivity. A successful sign-in creates the
 * repository that both transfer buttons need; until then each button hides its progress overlay
 * and reports a sign-in failure. An upload first closes the app's shared database and then sends
 * the file to the "db" location. A restore downloads into a side file and swaps it in only if the
 * download succeeds. On every resume, a false "activate" preference sends the user to the recharge
 * screen.
 */
package galrovo.`in`.seltator.ui.googleBackup

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.common.api.ApiException
import com.google.api.services.drive.Drive
import galrovo.`in`.seltator.core.MyApplication
import galrovo.`in`.seltator.ui.googleBackupjava.google.GoogleDriveActivity
import galrovo.`in`.seltator.ui.googleBackupjava.google.GoogleDriveApiDataRepository
import galrovo.`in`.seltator.ui.settings.recharge.RechargeHistoryActivity
import galrovo.`in`.seltator.utils.SharedPreferenceManager
import seltator.`in`.galrovo.R
import seltator.`in`.galrovo.databinding.ActivityGoogleBackupBinding
import java.io.File

class GoogleBackupActivity : GoogleDriveActivity() {
    private lateinit var binding: ActivityGoogleBackupBinding
    lateinit var pref:SharedPreferenceManager
    /**
     * Stays null until onGoogleDriveSignedInSuccess runs, and both transfer handlers check it
     * before use.
     */
    private var repository: GoogleDriveApiDataRepository? = null
    private val LOG_TAG: String = "MainActivity"
    /**
     * Both uploadFile and downloadFile get this same Drive location, so a restore fetches what the
     * upload stored.
     */
    private val GOOGLE_DRIVE_DB_LOCATION: String = "db"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityGoogleBackupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edge-to-edge drawing lets content run under the status and navigation bars, so the root
        // view is padded by their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        // Must be set here because onResume reads it right after onCreate returns.
        pref = SharedPreferenceManager(this)
        initViews()
    }

    private fun initViews() {
        binding.googleSignIn.setOnClickListener {
            startGoogleDriveSignIn()
        }

        binding.saveToGoogleDrive.setOnClickListener {
            // The overlay is shown first, and every path below hides it again: the early return,
            // success and failure.
            binding.rlProgress.root.visibility = View.VISIBLE
            val db: File = getDatabasePath("Go-Sheets")
            if (repository == null) {
                binding.rlProgress.root.visibility = View.GONE
                showMessage( "Google sign in failed")
                return@setOnClickListener
            }
            // Closing writes any pending log into the file; the next database call reopens it.
            MyApplication.db?.close()
            // The call returns a Task, so the listeners run later, once the upload completes or
            // fails.
            repository!!.uploadFile(db, GOOGLE_DRIVE_DB_LOCATION)
                .addOnSuccessListener {
                    binding.rlProgress.root.visibility = View.GONE
                    showMessage("Upload success")
                }
                .addOnFailureListener {
                    binding.rlProgress.root.visibility = View.GONE
                    Log.e(LOG_TAG, "error upload file", it)
                    showMessage("Error upload")
                }
        }
        binding.restoreFromDb.setOnClickListener {
            binding.rlProgress.root.visibility = View.VISIBLE
            if (repository == null) {
                binding.rlProgress.root.visibility = View.GONE
                showMessage( "Google sign in failed")
                return@setOnClickListener
            }

            val db = getDatabasePath("Go-Sheets")
            // Creates the databases folder if it is missing, so the side file can be written even
            // when no database exists yet.
            db.parentFile!!.mkdirs()
            // The Drive copy is downloaded beside the database first, so a failed download leaves
            // the local database untouched.
            val restored = File(db.parentFile, "Go-Sheets.restore")
            repository!!.downloadFile(restored, GOOGLE_DRIVE_DB_LOCATION)
                .addOnSuccessListener {
                    // The app's open helper is closed first, so its next read opens the restored file.
                    MyApplication.db?.close()
                    // Replaces the current local database with the downloaded copy.
                    db.delete()
                    restored.renameTo(db)
                    binding.rlProgress.root.visibility = View.GONE
                    showMessage( "Retrieved")
                }
                .addOnFailureListener {
                    // Deletes any partly written side file, so the next attempt starts from an
                    // empty file.
                    restored.delete()
                    binding.rlProgress.root.visibility = View.GONE
                    Log.e(LOG_TAG, "error download file", it)
                    showMessage( "Error download")
                }
        }

    }
    override fun onGoogleDriveSignedInSuccess(driveApi: Drive?, email: String?) {
        showMessage("Signed in")
        // Each successful sign-in replaces the repository with one bound to the new Drive client,
        // and !! throws if the client is null.
        repository = GoogleDriveApiDataRepository(driveApi!!)
        // Swaps the sign-in button for the backup and restore controls, which can now use the
        // repository.
        binding.googleSignIn.visibility=View.GONE
        binding.contentViews.visibility = View.VISIBLE
    }

    override fun onGoogleDriveSignedInFailed(exception: ApiException?) {
        // Shows the exception text, and !! throws if the callback passes a null exception.
        showMessage(exception!!.message.toString())
    }

    override fun onResume() {
        super.onResume()

        // Without an active plan, send the user to the recharge screen
        if(!pref.getBoolean("activate")){
            // This runs on every resume, so coming back here while "activate" is still false opens
            // the recharge screen again.
            startActivity(Intent(this, RechargeHistoryActivity::class.java))
        }
    }
}
