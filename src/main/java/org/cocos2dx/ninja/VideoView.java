/*
 * A SurfaceView that plays one asset through a MediaPlayer. The descriptor and the listener must
 * be set before the surface is created, because surfaceCreated builds, prepares and starts the
 * player right then. Completion, a load failure and a missing descriptor all end in finish(),
 * which tells the listener. A surface destroyed mid-play only releases the player and tells no
 * one.
 */
package org.cocos2dx.ninja;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays one video asset full screen once its surface exists, and tells its listener when the
 * playback has ended.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {

	public interface OnFinishListener {
		void onVideoFinish();
	}

	private OnFinishListener onFinishListener;
	private AssetFileDescriptor video;
	/**
	 * Non-null only from surfaceCreated until the video completes or the surface is destroyed;
	 * whichever comes first releases it.
	 */
	private MediaPlayer player;

	public VideoView(Context context) {
		super(context);
		// Nothing else starts the player, so surface callbacks alone drive playback.
		getHolder().addCallback(this);
	}

	public void setOnFinishListener(OnFinishListener listener) {
		onFinishListener = listener;
	}

	public void setVideo(AssetFileDescriptor afd) {
		video = afd;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (video == null) {
			// Nothing to play: the game goes on as if the video had ended.
			finish();
			return;
		}
		player = new MediaPlayer();
		player.setOnCompletionListener(this);
		try {
			// An asset descriptor may point into a larger file such as the APK, so the offset and
			// length select just the asset's bytes.
			player.setDataSource(video.getFileDescriptor(), video.getStartOffset(), video.getLength());
			player.setDisplay(holder);
			// prepare() blocks the calling thread until the player is ready to start.
			player.prepare();
			player.start();
		} catch (IOException e) {
			Log.d("VideoView", "can not play the video", e);
			// A failed load goes through onCompletion, so the player is released and the listener
			// hears it as an ended video.
			onCompletion(player);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.release();
		// Clearing the field stops surfaceDestroyed from releasing the same player a second time.
		player = null;
		finish();
	}

	private void finish() {
		if (onFinishListener != null)
			onFinishListener.onVideoFinish();
	}
}
