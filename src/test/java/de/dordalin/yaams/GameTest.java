package de.dordalin.yaams;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.*;

import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.jupiter.api.BeforeAll;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.*;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.*;
import com.badlogic.gdx.scenes.scene2d.*;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;

import de.dordalin.yaams.base.*;
import de.dordalin.yaams.desktop.DesktopPlattform;
import de.dordalin.yaams.level.BaseScenario;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.menu.MainMenuScreen;

/** One headless game per JVM (GL mocked, a 1280x800 screen, preferences in a fresh temporary home), started as the
 * launcher starts it; tests begin once the main menu shows. Test steps run on the game thread through gdx(...). */
public abstract class GameTest {
	protected static Yaams yaams;
	/** What ended the game thread, if anything did: steps then fail at once instead of waiting. */
	static volatile Throwable crash;

	@BeforeAll
	static synchronized void startGame() throws Exception {
		if (yaams != null) return;
		System.setProperty("user.home", Files.createTempDirectory("museum-home").toString());
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Answer<Void> ok = inv -> { // only "compiled"/"linked" answer 1: ShaderProgram reads other values as sizes
			int what = inv.getArgument(1);
			if (what == GL20.GL_COMPILE_STATUS || what == GL20.GL_LINK_STATUS) ((IntBuffer) inv.getArgument(2)).put(0, 1);
			return null;
		};
		doAnswer(ok).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(ok).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
		Yaams game = new Yaams(new DesktopPlattform());
		new HeadlessApplication(game) {
			@Override
			public ApplicationType getType() {
				return ApplicationType.Desktop; // as the launcher runs it: key bindings exist
			}

			@Override
			protected void mainLoop() {
				// On the game thread before create(): a screen with a size, so cameras and clicks work.
				MockGraphics frames = graphics;
				Gdx.graphics = new MockGraphics() {
					public int getWidth() { return 1280; }
					public int getHeight() { return 800; }
					public float getDeltaTime() { return frames.getDeltaTime(); }
					public long getFrameId() { return frames.getFrameId(); }
				};
				Gdx.input = new MockInput() { // keeps the game's input processor, as the desktop does
					InputProcessor processor;
					public void setInputProcessor(InputProcessor p) { processor = p; }
					public InputProcessor getInputProcessor() { return processor; }
				};
				try { super.mainLoop(); } catch (Throwable t) { crash = t; throw t; }
			}
		};
		yaams = game;
		waitUntil(() -> gdx(() -> yaams.getScreen() instanceof MainMenuScreen), "the main menu");
	}

	/** Runs c on the game thread and returns its result; its exceptions and failed assertions are rethrown. */
	protected static <T> T gdx(Callable<T> c) {
		CompletableFuture<T> f = new CompletableFuture<>();
		Gdx.app.postRunnable(() -> {
			try { f.complete(c.call()); } catch (Throwable t) { f.completeExceptionally(t); }
		});
		for (long end = System.currentTimeMillis() + 60000;;)
			try {
				return f.get(100, TimeUnit.MILLISECONDS);
			} catch (TimeoutException e) {
				if (crash != null || System.currentTimeMillis() > end)
					throw new AssertionError(crash != null ? "the game thread died" : "timed out", crash);
			} catch (Exception e) {
				throw sneaky(e instanceof ExecutionException ? e.getCause() : e);
			}
	}

	@SuppressWarnings("unchecked")
	private static <E extends Throwable> E sneaky(Throwable t) throws E { throw (E) t; }

	protected interface Step { void run() throws Exception; }

	protected static void gdx(Step s) {
		gdx(() -> { s.run(); return null; });
	}

	protected static void waitUntil(BooleanSupplier cond, String what) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 60000; !cond.getAsBoolean(); Thread.sleep(50))
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
	}

	/** Returns once the game thread has rendered one more frame. */
	protected static void frame() {
		gdx(() -> null); gdx(() -> null);
	}

	/** As New game's Start button: shows a new map screen; returns after its first frame. Pass a scenario as
	 * New game lists it (ScenarioManagement.getCampaign(..).getScenario(..)): start() needs its campaign. */
	protected static MapScreen newGame(BaseScenario scenario) {
		MapScreen map = gdx(() -> { MapScreen m = new MapScreen(yaams, scenario); yaams.switchScreen(m); return m; });
		frame();
		return map;
	}

	protected static void key(int keycode) {
		gdx(() -> Gdx.input.getInputProcessor().keyDown(keycode));
	}

	/** A left click on the centre of map tile (x, y), through MapInputs as the mouse gives it. */
	protected static void clickTile(int x, int y) {
		gdx(() -> {
			Vector3 v = MapScreen.get().getMap().getCamera().project(new Vector3(x * 32 + 16, y * 32 + 16, 0));
			return MapScreen.get().getInputs().touchDown((int) v.x, Gdx.graphics.getHeight() - 1 - (int) v.y, 0, Input.Buttons.LEFT);
		});
	}

	/** The first visible actor of the type on the current screen's stage that matches p (topmost first), or null. */
	protected static <T extends Actor> T find(Class<T> type, Predicate<T> p) {
		return gdx(() -> {
			Array<Actor> todo = new Array<>(((IScreen) yaams.getScreen()).getStage().getActors());
			while (!todo.isEmpty()) {
				Actor a = todo.pop();
				if (a.isVisible() && type.isInstance(a) && p.test(type.cast(a)))
					return type.cast(a);
				else if (a.isVisible() && a instanceof Group)
					todo.addAll(((Group) a).getChildren());
			}
			return null;
		});
	}

	protected static TextButton button(String text) {
		return find(TextButton.class, b -> text.equals(b.getText().toString()));
	}

	/** A left mouse click on the centre of a, through its stage as the user gives it; a must be hit there. */
	protected static void click(Actor a) {
		frame();
		gdx(() -> {
			Stage st = a.getStage();
			Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
			Actor hit = st.hit(p.x, p.y, true);
			if (hit == null || !hit.isDescendantOf(a))
				throw new AssertionError("not clickable: " + a + " (hit " + hit + ")");
			Vector2 s = st.stageToScreenCoordinates(p.cpy());
			st.touchDown((int) s.x, (int) s.y, 0, Input.Buttons.LEFT);
			st.touchUp((int) s.x, (int) s.y, 0, Input.Buttons.LEFT);
		});
		frame();
	}
}
