package galrovo.in.seltator.ui.googleBackupjava.app;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity with toast helpers; both overloads show the message for Toast.LENGTH_LONG.
 */
public abstract class AppActivity extends AppCompatActivity {
    /**
     * Shows a {@link Toast} with the given message.
     *
     * @param message The message to show
     */
    public final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a {@link Toast} for the specified message resource
     *
     * @param messageResId The message to show
     */
    protected final void showMessage(final int messageResId) {
        // An unknown resource id makes getString throw before any toast appears.
        this.showMessage(getString(messageResId));
    }
}
