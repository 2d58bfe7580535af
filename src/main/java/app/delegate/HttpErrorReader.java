/*
 * Wraps an HttpURLConnection to turn a non-2xx response into readable error text and to disconnect
 * on close. readErrorMessage returns null for a 2xx response. Otherwise it puts the URL and status
 * code in front of the whole body of the error stream. Closing disconnects the connection, so the
 * message has to be read before close.
 */
package app.delegate;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    /*
    Error handling
     */

    public final String readErrorMessage() {
        if (isHttpResponseOk()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            // For example, a 404 gives the line "Unable to fetch <url>. Failed with 404" and a
            // newline, followed by the body.
            sb.append("Unable to fetch ").append(connection.getURL()).append(". Failed with ").append(connection.getResponseCode()).append("\n");
            bufferedReader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
            StringBuilder sb2 = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // readLine strips line endings, so each line gets a '\n' added back, which leaves
                // a trailing newline after the last line.
                sb2.append(readLine);
                sb2.append('\n');
            }
            try {
                bufferedReader.close();
            } catch (Exception unused) {
            }
            return sb.append(sb2.toString()).toString();
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            // On an IOException the caller gets only the exception message, and any text built so
            // far is dropped.
            return e.getMessage();
        } finally {
            // Closes the reader on the exception path as well; errors from close are ignored, as
            // in the earlier close.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception unused2) {
                }
            }
        }
    }

    @Override
    // java.io.Closeable
    public final void close() {
        connection.disconnect();
    }

    private boolean isHttpResponseOk() {
        try {
            // Integer division groups status codes by hundreds: 204 / 100 = 2 passes and 304 / 100
            // = 3 fails. If the code cannot be read, the response counts as not OK.
            return connection.getResponseCode() / 100 == 2;
        } catch (IOException unused) {
            return false;
        }
    }

}
