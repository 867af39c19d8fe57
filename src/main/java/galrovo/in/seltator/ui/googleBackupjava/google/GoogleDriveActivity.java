package galrovo.in.seltator.ui.googleBackupjava.google;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import galrovo.in.seltator.ui.googleBackupjava.app.AppActivity;
import galrovo.in.seltator.utils.Constants;

/**
 * Base of the screens that back up to Google Drive. startGoogleSignIn runs Google Sign-In with the
 * drive.file scope; the subclass then gets a Drive client for the signed-in account, or the
 * sign-in error. The Drive client talks to Constants.server when it is set, otherwise to the
 * Drive API.
 */
public abstract class GoogleDriveActivity extends AppActivity {

    private final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onSignInResult(result.getData()));

    protected void startGoogleSignIn() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                .build();
        signInLauncher.launch(GoogleSignIn.getClient(this, options).getSignInIntent());
    }

    /** Same as startGoogleSignIn; GoogleBackupActivity calls it by this name. */
    protected void startGoogleDriveSignIn() {
        startGoogleSignIn();
    }

    private void onSignInResult(Intent data) {
        GoogleSignInAccount account;
        try {
            account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
        } catch (ApiException e) {
            onGoogleDriveSignedInFailed(e);
            return;
        }
        String server = Constants.INSTANCE.getServer();
        Drive drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), request -> {
            // The account's OAuth token, fetched per request on the repository's worker thread.
            // Without one (no Play services) the request goes without Authorization.
            try {
                if (account.getAccount() != null) {
                    request.getHeaders().setAuthorization("Bearer " + GoogleAuthUtil.getToken(
                            getApplicationContext(), account.getAccount(), "oauth2:" + DriveScopes.DRIVE_FILE));
                }
            } catch (Exception e) {
                // no token available
            }
        })
                .setRootUrl(server != null ? server : Drive.DEFAULT_ROOT_URL)
                .setApplicationName(getPackageName())
                .build();
        onGoogleDriveSignedInSuccess(drive, account.getEmail());
    }

    protected abstract void onGoogleDriveSignedInSuccess(Drive driveApi, String email);

    protected abstract void onGoogleDriveSignedInFailed(ApiException exception);
}
