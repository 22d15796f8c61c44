/*
 * Launches the app's launcher activity under Robolectric against a local gateway, prints the text
 * of every visible non-empty TextView, and saves a PNG screenshot of the decor view. The gateway
 * comes from Waits.gateway() and is stopped at the end. The launcher class is taken from the
 * package's launch intent, not named in code.
 */
package com.pridalia.imobpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridalia.gateway.Gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动应用：在 Robolectric 中打开清单里的启动页，打印界面上的文字，并截图到 target/start.png。
 * 运行：mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Start {

	@Test
	public void start() throws Exception {
		// 网关替身在本机的空闲端口上启动，应用通过 pridalia.host 找到它
		Gateway gateway = Waits.gateway();

		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest; its component class name is loaded and cast
		// to Activity.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		// Idling the main looper runs queued main-thread work, so the screen has settled before
		// texts are read and drawn.
		shadowOf(Looper.getMainLooper()).idle();

		View decor = activity.getWindow().getDecorView();
		System.out.println("启动页：" + launcher.getName());
		printTexts(decor);

		// The bitmap takes the decor size laid out under the w360dp-h720dp qualifier, and NATIVE
		// graphics mode makes the drawing produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/start.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("截图：target/start.png");
		// Reached only if no step above threw, so an exception leaves the gateway running.
		gateway.stop();
	}

	/**
	 * Walks the view tree depth first; an invisible or gone view is skipped together with all of
	 * its children.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
