/*
 * Resolves a model directory under the app's files directory, creating it when absent, or returns
 * null if creation fails.
 */
package app.barcode;

import core.AppContextProvider;

import java.io.File;

public final class ModelStorage {

   public static final File getModelDirectory() {
      File appContext = new File(AppContextProvider.getContext().getFilesDir(), "facebook_ml/");
      return !appContext.exists() && !appContext.mkdirs()?null:appContext;
   }

}
