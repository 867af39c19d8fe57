package galrovo.in.seltator.ui.googleBackupjava.google;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import galrovo.in.seltator.ui.googleBackupjava.util.IOUtils;

/**
 * Stores files on Drive by name. Every call runs on one background thread; the returned Task's
 * listeners run on the main thread.
 */
public class GoogleDriveApiDataRepository {

    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Drive driveApi;

    public GoogleDriveApiDataRepository(Drive driveApi) {
        this.driveApi = driveApi;
    }

    /**
     * Uploads the file as a new Drive file called name (multipart upload); downloadFile takes the
     * newest file of that name.
     */
    public Task<Void> uploadFile(java.io.File file, String name) {
        return Tasks.call(executor, () -> {
            Drive.Files.Create create = driveApi.files()
                    .create(new File().setName(name), new FileContent("application/octet-stream", file));
            create.getMediaHttpUploader().setDirectUploadEnabled(true);
            create.setDisableGZipContent(true);
            create.execute();
            return null;
        });
    }

    /**
     * Writes the newest Drive file called name to the given file. Fails with
     * FileNotFoundException when Drive has none.
     */
    public Task<Void> downloadFile(java.io.File file, String name) {
        return Tasks.call(executor, () -> {
            FileList found = driveApi.files().list()
                    .setQ("name = '" + name + "' and trashed = false")
                    .setOrderBy("modifiedTime desc")
                    .execute();
            if (found.getFiles() == null || found.getFiles().isEmpty()) {
                throw new FileNotFoundException(name);
            }
            OutputStream out = new FileOutputStream(file);
            try {
                driveApi.files().get(found.getFiles().get(0).getId()).executeMediaAndDownloadTo(out);
            } finally {
                IOUtils.close(out);
            }
            return null;
        });
    }
}
