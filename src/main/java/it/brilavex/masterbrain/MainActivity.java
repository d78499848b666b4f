/*
 * Whenever question.db is absent from the app's databases folder, copies it there from the bundled
 * assets, then loads the Cordova start page. The copy is written to a .tmp file and renamed
 * afterwards, so a failed copy never leaves a partial question.db.
 */
package it.brilavex.masterbrain;

import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        super.init();

        try {
            String nomePack = this.getClass().getPackage().getName();
            // For example, package it.brilavex.masterbrain gives
            // /data/data/it.brilavex.masterbrain/databases/question.db.
            String caminhoDB = "/data/data/"+nomePack+"/databases/question.db";
            File existe = new File(caminhoDB);
            if(!existe.exists())
                copy("question.db", "/data/data/"+nomePack+"/databases/");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs even if the copy failed, because the IOException is only printed.
        loadUrl(launchUrl);
    }

    void copy(String fileName, String dirName) throws IOException {
        File dir = new File(dirName);
        // Se il path non esiste viene creato
        if (!dir.exists())
        {
            // mkdir creates only the last directory, not missing parents.
            dir.mkdir();
        }

        File file = new File(dirName+fileName);

        if(!file.exists()) {
            // Apro il file nella cartella assets
            InputStream in = getApplicationContext().getAssets().open(fileName);
            // Apro il file di destinazione
            OutputStream out = new FileOutputStream(dirName+fileName+".tmp");

            // Trasferisco i bytes da in a out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            new File(dirName+fileName+".tmp").renameTo(file);
        }
    }
}
