/*
 * Shows data.status on a Posting form, then sends it from a new thread, so the constructor returns
 * while the request runs. The thread builds a GET URL from the Status-URL app property, with the
 * ID, password and status URL-encoded. It reads the whole reply body on a 200 and turns any other
 * code, or any exception, into an error Alert. The Alert is then shown over a fresh MainScreen.
 */
package hello;

import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Form;

/**
 * Posts data.status to the status service at the JAD's Status-URL, then shows the reply in an
 * Alert followed by the main screen.
 */
final class StatusPostScreen extends Form implements Runnable {

	private final FacebookStatusUpdater data;

	StatusPostScreen(FacebookStatusUpdater data) {
		super("Posting");
		this.data = data;
		append(data.status);
		// The form is made current before the thread starts, so the Alert from run replaces it.
		data.switchDisplayable(null, this);
		new Thread(this).start();
	}

	public void run() {
		Alert alert;
		HttpConnection connection = null;
		try {
			String url = new StringBuffer().append(data.getAppProperty("Status-URL"))
					.append("?email=").append(UrlEncoder.encode(data.FacebookUserId))
					.append("&pass=").append(UrlEncoder.encode(data.FacebookPassword))
					.append("&status=").append(UrlEncoder.encode(data.status)).toString();
			connection = (HttpConnection) Connector.open(url);
			int code = connection.getResponseCode();
			if (code == HttpConnection.HTTP_OK) {
				StringBuffer reply = new StringBuffer();
				InputStream in = connection.openInputStream();
				int b;
				while ((b = in.read()) != -1) {
					reply.append((char) b);
				}
				in.close();
				alert = new Alert("Status", reply.toString(), null, AlertType.CONFIRMATION);
			} else {
				// For example, a 403 reply gives the message "Error 403".
				alert = new Alert("Status", new StringBuffer().append("Error ").append(code).toString(), null,
						AlertType.ERROR);
			}
		} catch (Exception e) {
			// Failures to open the URL or read the reply end here; an unreachable host, for
			// example, gives an ERROR alert.
			alert = new Alert("Status", e.getMessage(), null, AlertType.ERROR);
		}
		// The connection is closed after either branch; an exception from close is ignored, so the
		// result Alert is still shown.
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (Exception e) {
		}
		alert.setTimeout(Alert.FOREVER);
		// The Alert is shown first, and the new MainScreen follows once the Alert is dismissed.
		data.switchDisplayable(alert, new MainScreen(data));
	}

}
