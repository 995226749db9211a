/*
 * Loads the scenario's tiled map and stacks empty floor, build and art layers on it, each sized
 * from the map's first layer. A separate overlay map carries a room layer that is drawn only when
 * enabled. render eases the camera toward a target that moveMapView shifts, then draws the map,
 * the actor stage, the person stage and the overlay in that order. The tile writers store id+1 in
 * each cell, and getLayerTile subtracts one on read. The deprecated getters just forward to the
 * screen's data.
 */
package de.dordalin.yaams.screens.game.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.FitViewport;

import de.dordalin.yaams.code.YLog;
import de.dordalin.yaams.code.YPoint;
import de.dordalin.yaams.game.build.BuildManagement.MapProp;
import de.dordalin.yaams.game.persons.customer.Customer;
import de.dordalin.yaams.screens.game.MapScreen;
import de.dordalin.yaams.screens.game.personStage.PersonStage;

import java.util.LinkedList;

public class YMapMap {

	private boolean showOverlay;
	private TiledMap tiledMap, overlayMap, artMap;
	private TiledMapTileSet artTileset;
	private OrthogonalTiledMapRenderer tiledMapRenderer, overlayRenderer;
	private TiledMapTileLayer buildLayer, artLayer, floorLayer, roomLayer;

	private PersonStage personStage;
	private Stage stage;
	private Image cursor;

	private MapScreen mapScreen;

	private int width, height;
	
	private OrthographicCamera camera;
	/**
	 * Target position that the camera eases toward each frame; moveMapView moves only this target.
	 */
	private Vector3 dstCamera;

	public YMapMap(MapScreen screen) {
		mapScreen = screen;
		camera = new OrthographicCamera();
		camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Starting the target at the camera's own position stops the first frames from panning.
		dstCamera = camera.position.cpy();

		stage = new Stage();
		// The stage uses the map camera, so actors such as the cursor pan and zoom with the map.
		stage.setViewport(new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), camera));
		createMap();
		personStage = new PersonStage(screen, this);
	}

	public void moveMapView(float x, float y) {
		dstCamera.x += x;
		dstCamera.y += y;
	}

	private void createMap() {
		TmxMapLoader tmx = new TmxMapLoader();
		tiledMap = tmx.load(mapScreen.getScenario().getMapLink());
		tiledMapRenderer = new OrthogonalTiledMapRenderer(tiledMap);
		// The first layer's size fixes the size of every added layer and the values of getWidth
		// and getHeight.
		TiledMapTileLayer t = ((TiledMapTileLayer) tiledMap.getLayers().get(0));
		width = t.getWidth();
		height = t.getHeight();
		int tWidth = t.getTileWidth();
		int tHeight = t.getTileHeight();
		// The renderer draws layers in list order, so floor tiles lie under build tiles, and build
		// tiles under art tiles.
		floorLayer = new TiledMapTileLayer(width, height, tWidth, tHeight);
		tiledMap.getLayers().add(floorLayer);
		buildLayer = new TiledMapTileLayer(width, height, tWidth, tHeight);
		tiledMap.getLayers().add(buildLayer);
		// Art tiles come from the first tileset of a separately loaded map, not from the scenario
		// map.
		artMap = tmx.load("system/tileset/art.tmx");
		artTileset = artMap.getTileSets().getTileSet(0);
		artLayer = new TiledMapTileLayer(width, height, tWidth, tHeight);
		tiledMap.getLayers().add(artLayer);

		overlayMap = tmx.load("system/tileset/overlay.tmx");
		overlayRenderer = new OrthogonalTiledMapRenderer(overlayMap);
		roomLayer = new TiledMapTileLayer(width, height, tWidth, tHeight);
		overlayMap.getLayers().add(roomLayer);
	}

	public void render(float delta) {
		// Each frame the camera covers 7.5% of the remaining distance; for example, with the
		// target 100 px away it moves 7.5 px this frame and 6.94 px the next.
		camera.position.lerp(dstCamera, 0.075f);
		camera.update();
		tiledMapRenderer.setView(camera);
		tiledMapRenderer.render();
		// Caps the actor step at 1/30 s, so one long frame cannot make actors jump.
		stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		stage.draw();
		personStage.render(delta);

		// The overlay is drawn last, so room markings cover the map and the persons.
		if (showOverlay) {
			overlayRenderer.setView(camera);
			overlayRenderer.render();
		}
	}

	@Deprecated
	public int getBuildTile(int x, int y) {
		return mapScreen.getData().getBuildTile(x, y);
	}

	@Deprecated
	public int getFloorTile(int x, int y) {
		return mapScreen.getData().getFloorTile(x, y);
	}

	@Deprecated
	public int getArtTile(int x, int y) {
		return mapScreen.getData().getArtTile(x, y) - 1;
	}

	public int getRoomTile(int x, int y) {
		return getLayerTile(roomLayer, x, y);
	}

	/**
	 * Returns -2 outside the map, -1 for an empty cell, and otherwise the stored tile id minus
	 * one; for example, a cell written by setRoomTile with id 3 holds tile 4 and reads back as 3.
	 */
	private int getLayerTile(TiledMapTileLayer layer, int x, int y) {
		if (!mapScreen.getTilesetHelper().isValidePosition(x, y)) {
			return -2;
		}
		if (layer.getCell(x, y) == null) {
			return -1;
		}
		return layer.getCell(x, y).getTile().getId() - 1;
	}

	public void setRoomTile(int id, int x, int y) {
		// A new cell always replaces whatever was at this position.
		roomLayer.setCell(x, y, new Cell());
		roomLayer.getCell(x, y).setTile(overlayMap.getTileSets().getTileSet(0).getTile(id + 1));
	}

	public void setTile(MapProp prop, int id, int x, int y) {
		// Floor and build tiles use the main map's first tileset; only art tiles switch to the art
		// tileset.
		TiledMapTileSet tileset = tiledMap.getTileSets().getTileSet(0);
		TiledMapTileLayer layer;
		switch (prop) {
		case ARTTILE:
			layer = artLayer;
			tileset = artTileset;
			break;
		case FLOORTILE:
			layer = floorLayer;
			break;
		case BUILDTILE:
			layer = buildLayer;
			break;
		default:
			throw new IllegalArgumentException(prop + " is not supported");
		}
		// An existing cell is reused, so only its tile changes.
		if (layer.getCell(x, y) == null) {
			layer.setCell(x, y, new Cell());
		}
		layer.getCell(x, y).setTile(tileset.getTile(id + 1));
	}

	public void removeTile(MapProp prop, int x, int y) {
		TiledMapTileLayer layer;
		switch (prop) {
		case ARTTILE:
			layer = artLayer;
			break;
		case FLOORTILE:
			layer = floorLayer;
			break;
		case BUILDTILE:
			layer = buildLayer;
			break;
		default:
			throw new IllegalArgumentException(prop + " is not supported");
		}
		layer.setCell(x, y, null);
	}

	/**
	 * setToOrtho recentres the camera, but dstCamera keeps its value, so render eases the view
	 * back to the previous target.
	 */
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, false);
		camera.setToOrtho(false, width, height);
		setCameraZoom(camera.zoom);
		personStage.resize(width, height);
	}

	public void dispose() {
		tiledMap.dispose();
		overlayMap.dispose();
		artMap.dispose();
		tiledMapRenderer.dispose();
		overlayRenderer.dispose();
		stage.dispose();
		personStage.getPersonStage().dispose();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void zoomIn() {
		// Stops once zoom is at or below 0.1; from 0.15 one step gives 0.05, and further calls do
		// nothing. zoomOut has no limit.
		if (camera.zoom > 0.1f)
			setCameraZoom(camera.zoom - 0.1f);
	}

	public void zoomOut() {
		setCameraZoom(camera.zoom + 0.1f);
	}

	public void setCameraZoom(float zoom) {
		camera.zoom = zoom;
	}

	public OrthographicCamera getCamera() {
		return camera;
	}

	public PersonStage getPersonStage() {
		return personStage;
	}

	@Deprecated
	public int getProps(MapProp prop, int x, int y) {
		return mapScreen.getData().getProps(prop, x, y);
	}

	@Deprecated
	public void addProps(MapProp prop, int x, int y, int value) {
		mapScreen.getData().addProps(prop, x, y, value);
	}

	@Deprecated
	public void addPropsRekursive(MapProp prop, int x, int y, int value, boolean stopOnWall) {
		mapScreen.getData().addPropsRekursive(prop, x, y, value, stopOnWall);
	}

	@Deprecated
	public LinkedList<YPoint> getAllBuildTilePoints(int id) {
		return mapScreen.getData().getAllBuildTilePoints(id);
	}

	public boolean goToNearestTileFrom(Customer customer, MapProp prop, int min) {
		YLog.log("goToNearestTileFrom", customer.getPersonName() + " looks to find " + prop.getNamel());
		// Candidate points for this prop and min come from the screen's data; the person stage
		// then picks among them, and its result is returned.
		LinkedList<YPoint> points = MapScreen.get().getData().getAllPropsPoints(prop, min);
		return personStage.goToNearestTileFrom(customer, points);
	}

	public void setShowOverlay(boolean showOverlay) {
		this.showOverlay = showOverlay;
	}

	public Stage getStage() {
		return stage;
	}

	public Image getCursor() {
		return cursor;
	}

	public void setCursor(Image cursor) {
		// The old cursor is taken off the stage before it is replaced; passing null only clears
		// it.
		if (this.cursor != null) {
			this.cursor.remove();
		}
		this.cursor = cursor;
		if (cursor != null) {
			cursor.setZIndex(100000);
			stage.addActor(cursor);
		}
	}
}
