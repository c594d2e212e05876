/*
 * Runs a DrawableTask off the UI thread as an AsyncTask and can show a progress spinner meanwhile.
 * startLoading builds the spinner if asked, then launches the task through AsyncTaskLauncher.
 * onPreExecute attaches and positions the spinner through the two abstract hooks, and
 * doInBackground runs the task and returns its drawable or null. onPostExecute and onCancelled
 * both call reset, which drops the task and removes the spinner.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.platform.async.AsyncTaskLauncher;
import fr.pcsoft.wdjava.ui.activite.ActivityRegistry;
import fr.pcsoft.wdjava.ui.graphics.ImageUtils;

public abstract class AsyncDrawableLoader extends AsyncTask<Object, Void, Drawable> {
    private final static String	logTag = decodeString(toCharArray(""));

    /**
     * Created by startLoading only when progress is requested; it is null otherwise and after
     * removeProgressView.
     */
    private ProgressBar	progressBar	= null;
    private DrawableTask task		= null;

    public AsyncDrawableLoader(DrawableTask task) {
        this.task = task;
    }

    protected abstract void addProgressView(ProgressBar progressView);

    protected abstract void layoutProgressView(ProgressBar progressView);

    protected void reset() {
        task = null;
        removeProgressView();
    }

    // XOR-decodes an obfuscated string constant
    private static String decodeString(char[] chars) {
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            char current = chars[index];
            int key;
            switch (index % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 64;
                    break;
            }
            chars[index] = (char) (key ^ current);
        }
        return new String(chars).intern();
    }

    private static char[] toCharArray(String text) {
        char[] output = text.toCharArray();
        if (1 == output.length)
            output[0] ^= 0x40;
        return output;
    }

    @Override
    protected void onPreExecute() {
        showProgress();
    }

    /**
     * Runs on a background thread. Exceptions from getResult are logged and turn into a null
     * result, and a task already cleared by reset also yields null.
     */
    @Override
    protected Drawable doInBackground(Object... params) {
        Drawable image = null;
        if (task != null) {
            task.run();
            try {
                image = task.getResult();
            } catch (Exception e) {
                DebugLog.logError(logTag,e);
            }
        }
        return image;
    }

    public final void updateProgress() {
        if (progressBar != null)
            layoutProgressView(progressBar);
    }

    @Override
    protected void onCancelled() {
        reset();
    }

    @Override
    protected void onPostExecute(Drawable drawable) {
        reset();
    }

    /**
     * Adds the spinner only when it has no parent, so repeated calls do not attach it twice, then
     * lets the subclass position it.
     */
    private final void showProgress() {
        if (progressBar != null) {
            if (progressBar.getParent() == null)
                addProgressView(progressBar);
            layoutProgressView(progressBar);
        }
    }

    /**
     * A spinner is built only once, and a later call with false keeps an existing one. The task
     * runs with an empty parameter array because doInBackground ignores its parameters.
     */
    public final void startLoading(boolean showProgress) {
        if ((showProgress) && (progressBar == null)) {
            progressBar = new ProgressSpinner(this,ActivityRegistry.getCurrentActivity(), null, android.R.attr.progressBarStyle);
            int padding = ImageUtils.dpToPx(5);
            progressBar.setPadding(padding,padding,padding,padding);
        }
        AsyncTaskLauncher.getInstance().executeTask(this, new Object[0]);
    }

    public final String getSource() {
        return task != null ? task.getSource():null;
    }

    /**
     * The spinner is removed here directly; onCancelled then runs reset once the cancellation is
     * delivered.
     */
    public final void cancelLoading() {
        removeProgressView();
        cancel(true);
    }

    /**
     * The reference is dropped every time, so updateProgress and showProgress do nothing until
     * startLoading creates a new spinner.
     */
    public final void removeProgressView() {
        if ((progressBar != null) && (progressBar.getParent() != null)) {
            ((ViewGroup)progressBar.getParent()).removeView(progressBar);
        }
        progressBar = null;
    }
}
