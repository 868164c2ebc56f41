/*
 * Loads each sound from an asset named by its id, either into its own prepared MediaPlayer or into
 * one shared SoundPool, then plays, stops and queries it by that same id. initSounds with group 0
 * has to run first, because it reads the saved switches and builds the pool; until then load skips
 * every pool id. loadSounds prepares the two music tracks, which only playBGMusic starts. Every
 * public method synchronizes on the single instance that owns the id-indexed arrays.
 */
package com.garlevel.templeparadiserun.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.garlevel.templeparadiserun.Constant;
import com.garlevel.templeparadiserun.TempleParadiseDashCanvas;
import com.garlevel.util.GlobalStorage;

/**
 * Game sounds. Music (1 menu, 2 in game) and the jingles whose play state callers ask for
 * (0 intro, 3 won, 4 failed, 37 game over) play through MediaPlayer; every other effect through a
 * SoundPool. The sound and music switches are kept in GlobalStorage.
 */
public class SoundManager {

	private static final String PATH = "all/sounds/";
	private static final String SOUND_OFF = "SOUND_OFF";
	private static final String MUSIC_OFF = "MUSIC_OFF";

	// Ids of the named sounds, not used by callers.
	private static final int HIT = 12, HONEY_SELECT = 13, BUNNY_SELECT = 14, HONEY_LAUGH = 15,
			BUNNY_LAUGH = 16, HONEY_WIN = 17, BUNNY_WIN = 18;

	/**
	 * The ids loaded by each initSounds group; loadSounds prepares the music.
	 */
	private static final int[][] GROUPS = { { 0, 9 }, { 6, 7, 8, 10, 11 }, { HIT, HONEY_LAUGH, BUNNY_LAUGH },
			{ HONEY_SELECT, BUNNY_SELECT, HONEY_WIN, BUNNY_WIN }, { 3, 4, 37 }, { 34, 35, 36, 39, 40 } };
	/**
	 * loadSounds loads these and sets them looping; both are also in PLAYER_IDS, so each gets a
	 * MediaPlayer.
	 */
	private static final int[] MUSIC = { 1, 2 };
	/**
	 * load gives each id in this list its own MediaPlayer; every other id goes to the SoundPool.
	 */
	private static final int[] PLAYER_IDS = { 0, 1, 2, 3, 4, 37 };
	/**
	 * Size of the per-id arrays, so valid ids run 0 to 40; every id in GROUPS and MUSIC is below
	 * it.
	 */
	private static final int MAX_ID = 41;

	private static SoundManager instance;

	private SoundPool soundPool;
	/**
	 * Zero means not loaded; load and playSound both use 0 as the empty test.
	 */
	private final int[] poolIds = new int[MAX_ID];
	/**
	 * Stream of the most recent play of each pool sound, which stopSound stops; 0 when stopped or
	 * never played, and a replay overwrites the previous stream.
	 */
	private final int[] streamIds = new int[MAX_ID];
	private final MediaPlayer[] players = new MediaPlayer[MAX_ID];
	private boolean soundOff;
	private boolean musicOff;

	private SoundManager() {
	}

	public static synchronized SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public synchronized void initSounds(Context context, int group) {
		// Only group 0 reads the switches and creates the pool, so calling another group first
		// leaves its pool sounds unloaded.
		if (group == 0) {
			soundOff = Boolean.TRUE.equals(GlobalStorage.getInstance().getValue(SOUND_OFF));
			musicOff = Boolean.TRUE.equals(GlobalStorage.getInstance().getValue(MUSIC_OFF));
			if (soundPool == null) {
				// At most six pool streams play at the same time.
				soundPool = new SoundPool.Builder().setMaxStreams(6)
						.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
						.build();
			}
		}
		// An unknown group number loads nothing rather than throwing.
		if (group >= 0 && group < GROUPS.length) {
			for (int id : GROUPS[group]) {
				load(context, id);
			}
		}
	}

	public synchronized void loadSounds(Context context) {
		for (int id : MUSIC) {
			load(context, id);
			// Still null when the asset failed to load, since load only prints the error.
			if (players[id] != null) {
				players[id].setLooping(true);
			}
		}
	}

	private void load(Context context, int id) {
		// An id that is already loaded is skipped, so repeated initSounds or loadSounds calls load
		// nothing twice.
		if (players[id] != null || poolIds[id] != 0) {
			return;
		}
		AssetFileDescriptor afd = null;
		try {
			// For example, id 12 opens all/sounds/snd12.ogg.
			afd = context.getAssets().openFd(PATH + "snd" + id + ".ogg");
			if (isPlayerId(id)) {
				MediaPlayer player = new MediaPlayer();
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				// Prepared synchronously here, so playSound can start the player straight away.
				player.prepare();
				players[id] = player;
			} else if (soundPool != null) {
				// Priority 1; SoundPool loads in the background, so a play issued right away may
				// find the sound not ready.
				poolIds[id] = soundPool.load(afd, 1);
			}
		} catch (Exception e) {
			System.out.println("Problem loading sound " + id + ": " + e);
		}
		// The descriptor is closed whether or not loading succeeded, and errors while closing are
		// ignored.
		try {
			if (afd != null) {
				afd.close();
			}
		} catch (Exception e) {
		}
	}

	private static boolean isPlayerId(int id) {
		for (int playerId : PLAYER_IDS) {
			if (playerId == id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Plays an effect or jingle from its start; nothing while sound is off.
	 */
	public synchronized void playSound(int id) {
		if (soundOff || id < 0 || id >= MAX_ID) {
			return;
		}
		try {
			if (players[id] != null) {
				// Rewinding first makes a jingle that is still playing start over from the
				// beginning.
				players[id].seekTo(0);
				players[id].start();
			} else if (poolIds[id] != 0) {
				// Full volume on both sides, priority 1, no loop, normal rate; the stream id is
				// kept so stopSound can stop it.
				streamIds[id] = soundPool.play(poolIds[id], 1, 1, 1, 0, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops every effect and jingle; music goes on.
	 */
	public synchronized void stopSound() {
		for (int id = 0; id < MAX_ID; id++) {
			// Ids 1 and 2 are the music tracks, which stopBGMusic handles.
			if (id != 1 && id != 2) {
				stopSound(id);
			}
		}
	}

	public synchronized void stopSound(int id) {
		if (id < 0 || id >= MAX_ID) {
			return;
		}
		try {
			if (players[id] != null) {
				// Pause and rewind, rather than stop, keep the player prepared so it can start
				// again without another prepare.
				if (players[id].isPlaying()) {
					players[id].pause();
					players[id].seekTo(0);
				}
			} else if (streamIds[id] != 0) {
				soundPool.stop(streamIds[id]);
				streamIds[id] = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Whether a music track or jingle is playing; effects report false.
	 */
	public synchronized boolean isPlaying(int id) {
		try {
			return id >= 0 && id < MAX_ID && players[id] != null && players[id].isPlaying();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Starts the in-game track while the game is being played, else the menu track, and stops the
	 * other one. Does nothing while music is off or when the track already plays.
	 */
	public synchronized void playBGMusic() {
		if (musicOff) {
			return;
		}
		// The track is 2 during play and 1 otherwise; 3 - track is the other one, so track 2 stops
		// 1 and track 1 stops 2.
		int track = TempleParadiseDashCanvas.getInstance().getGameState() == Constant.STATE_GAME_START ? 2 : 1;
		stopSound(3 - track);
		try {
			// A track that is already playing is left alone, so repeated calls do not restart it.
			if (players[track] != null && !players[track].isPlaying()) {
				players[track].start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void stopBGMusic() {
		stopSound(1);
		stopSound(2);
	}

	public synchronized boolean isSoundOff() {
		return soundOff;
	}

	public synchronized boolean isMusicOff() {
		return musicOff;
	}

	public synchronized void soundSwitchToggle() {
		soundOff = !soundOff;
		// Stored as a Boolean, which initSounds reads back with Boolean.TRUE.equals, so an unset
		// key means sound on.
		GlobalStorage.getInstance().addValue(SOUND_OFF, soundOff);
		if (soundOff) {
			// Only effects and jingles stop here; the music has its own switch.
			stopSound();
		}
	}

	/**
	 * Turning music on does not start it; the screen that shows next does.
	 */
	public synchronized void bgSoundSwitchToggle() {
		musicOff = !musicOff;
		GlobalStorage.getInstance().addValue(MUSIC_OFF, musicOff);
		if (musicOff) {
			stopBGMusic();
		}
	}

	public void playSoundObstracleHit() {
		playSound(HIT);
	}

	public void playSoundAvtarSelection() {
		// IS_HONEY_CHAR chooses which character's version of the voice sound plays; the same
		// choice is used for the laugh and win sounds.
		playSound(Constant.IS_HONEY_CHAR ? HONEY_SELECT : BUNNY_SELECT);
	}

	public void playSoundLaughter() {
		playSound(Constant.IS_HONEY_CHAR ? HONEY_LAUGH : BUNNY_LAUGH);
	}

	public void playSoundLevelWinHB() {
		playSound(Constant.IS_HONEY_CHAR ? HONEY_WIN : BUNNY_WIN);
	}
}
