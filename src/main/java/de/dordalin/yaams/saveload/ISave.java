package de.dordalin.yaams.saveload;

/**
 * Must be implemented so that the object can be saved.
 * <br>If the object includes other objects this must be taken into account
 * 
 *
 */
@Deprecated
public interface ISave {

	/**
	 * Must be called before save. It is used to allow current read state to be saved.
	 * <br>Example: If the current object calls create() and this sets an internal variable to loading = true.
	 * That the save function sets it to loading = false
	 */
	public void preSave();
	
	/**
	 * must be called after load is complete
	 */
	public void afterLoad();	
}
