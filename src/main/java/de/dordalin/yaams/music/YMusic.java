/*
 * Plays background music on a daemon thread that polls once a second. The static methods run on
 * the game side and only set fields that the thread reads, through the shared instance
 * `YStatic.music`. A request names a song in `newSong`; the thread fades out the current song,
 * loads `music/<name>.mp3` and records it in `actSong`. In playlist mode the thread picks a random
 * next song from `music/game/list.txt` whenever the current one has stopped.
 */
package de.dordalin.yaams.music;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;

import de.dordalin.yaams.base.YConfig;
import de.dordalin.yaams.base.YSettings;
import de.dordalin.yaams.base.YStatic;
import de.dordalin.yaams.code.YLog;
import de.dordalin.yaams.generator.NamesGenerator;

import java.io.FileNotFoundException;

public class YMusic {

	// Shared with the music thread.
	private volatile Music music;
	/**
	 * `actSong` names the loaded song; `newSong` holds a pending request and is null when there is
	 * none.
	 */
	private volatile String actSong;
	private volatile String newSong;
	private volatile boolean newLoop;
	private Thread musicthread;

	/**
	 * When true, the thread replaces a finished song with a random one from the game list.
	 */
	private volatile boolean playList;

	public YMusic() {
		// Without a music folder no thread is started, so requests are stored but never played.
		if (!Gdx.files.internal("music").exists()) {
			return;
		}
		this.musicthread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					while (true) {
						Thread.sleep(1000);
						if (YMusic.this.playList && YMusic.this.music != null) {// check for playlist
							if (!YMusic.this.music.isPlaying()) {
								generateNewSong();
							}
						}
						// The comparison is by reference, so only the very same String object
						// counts as already playing.
						if (YMusic.this.newSong == null || YMusic.this.newSong == YMusic.this.actSong) {// anything to play?
							continue;
						}
						if (YMusic.this.music != null) {
							// fade out the current song
							float volume = YMusic.this.music.getVolume();
							// Ten steps of 100 ms take about a second; at a start volume of 0.5
							// the steps run 0.5, 0.45, down to 0.05 before `stop`.
							for (int i = 0; i < 10; i++) {
								YMusic.this.music.setVolume(volume * (1 - (i / 10f)));
								Thread.sleep(100);
							}
							YMusic.this.stop();
						}
						if (YSettings.getMusicVolume() > 0) {
							// new song
							FileHandle file = Gdx.files.internal("music/" + YMusic.this.newSong + ".mp3");
							// A missing file clears both names and playlist mode, so the thread
							// does not retry it every second.
							if (!file.exists()) {
								YConfig.error(new FileNotFoundException("music/" + YMusic.this.newSong + ".mp3"), false);
								YMusic.this.actSong = null;
								YMusic.this.newSong = null;
								YMusic.this.playList = false;
								continue;
							}
							YMusic.this.music = Gdx.audio.newMusic(Gdx.files.internal("music/" + YMusic.this.newSong + ".mp3"));
							YMusic.this.music.setLooping(YMusic.this.newLoop);
							YMusic.this.music.setVolume(YSettings.getMusicVolume());
							YMusic.this.music.play();
							YMusic.this.actSong = YMusic.this.newSong;
							YMusic.this.newSong = null;
						} else {
							// With the music volume at 0, `newSong` is kept, so the request is
							// retried each second until the volume rises.
							YMusic.this.music = null;
						}
					}
				} catch (Throwable e) {
					// Any error ends the loop and the thread with it, and no further songs are
					// played.
					YConfig.error(e, false);
				}
			}
		});
		// It must not keep the program alive after the game ends.
		this.musicthread.setDaemon(true);
		this.musicthread.start();
	}

	private void play(final String name, final boolean loop) {
		this.playList = false;
		// `newLoop` is written before the volatile `newSong`, so once the thread sees the new name
		// it also sees the matching loop flag.
		this.newLoop = loop;
		this.newSong = name;
	}

	public void stop() {
		if (this.music != null) {
			this.music.stop();
			this.music.dispose();
		}
	}

	public static void updateVol() {
		if (YSettings.getMusicVolume() == 0) {
			YStatic.music.stop();
			// The stopped song is asked for again, so it starts once the volume is above 0.
			if (YStatic.music.newSong == null) {
				YStatic.music.newSong = YStatic.music.actSong;
			}
			YStatic.music.actSong = null;
		}
		if (YStatic.music.music != null) {
			YStatic.music.music.setVolume(YSettings.getMusicVolume());
		}
	}

	public static void startInGameMusic() {
		if (!Gdx.files.internal("music").isDirectory()) {
			return;
		}
		YStatic.music.playList = true;
		YStatic.music.generateNewSong();
	}

	private void generateNewSong() {
		// The name is prefixed with `game/` so the thread loads `music/game/<name>.mp3`; the list
		// file is read again on every pick.
		this.newSong = "game/" + NamesGenerator.getRndA(Gdx.files.internal("music/game/list.txt").readString().split(","));
		YLog.log("next song: " + this.newSong);
		this.newLoop = false;
	}

	public static void mainmenu() {
		YStatic.music.play("Our Tragic Kingdom", true);
	}

	public static void winScenario() {
		YStatic.music.play("The Succesor", false);
	}

	public static void loseScenario() {
		YStatic.music.play("Sleep and Rest", false);
	}

	public static void clickForOptions() {
		// Plays a sound effect rather than a song, scaled by the music volume setting instead of a
		// fixed factor.
		YSounds.play("Cursor", YSettings.getMusicVolume());
	}

	public String getActSong() {
		return this.actSong;
	}
}
