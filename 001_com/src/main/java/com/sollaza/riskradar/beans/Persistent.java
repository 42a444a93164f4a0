package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.util.Util2;

import java.io.Serializable;

/**
 * Base class for project elements that can be persisted in the database.
 *
 */
public class Persistent implements Cloneable, Serializable
{

  private static final long    serialVersionUID = 1L;
  /**
   * New objects start dirty, so the first save() writes them without needing forceSave.
   */
  protected boolean            isDirty          = true;

  /**
   * -1 means no id has been assigned yet.
   */
  protected int                id               = -1;
  protected Exception          lastException;

  /**
   * load() sets this to the same value as isDirty, so it is true only after a failed load.
   */
  protected boolean            needsReload      = false;

  /**
   * Persistent constructor. The object starts dirty, with id -1 (no id).
   *
   */

  public Persistent()
  {
  }

  public void setLastException(Exception exc)
  {
    lastException = exc;
  }

  public Exception getLastException()
  {
    return lastException;
  }

  /**
   * Sets the id of this object. Can be set from a string.
   *
   * @param id - id of this item
   *
   */
  public void setId(String id)
  {
    // Null or non-numeric text throws NumberFormatException.
    setId(Integer.parseInt(id));
  }

  /**
   * Sets the id of this object.
   *
   * @param id - id of this item
   *
   */
  public void setId(int id)
  {
    this.id = id;
  }

  /**
   * Returns the id of this item
   *
   * @return <code>int</code> - The id of this object
   */

  public int getId()
  {
    return id;
  }

  @Override
  public Object clone() throws CloneNotSupportedException
  {
    // This is a shallow copy from Object.clone, so fields that reference objects are shared with
    // the copy.
    return super.clone();
  }

  /**
   * Extracts data from the current form page.
   *
   * @return <code>boolean</code> - always true here.
   */

  public boolean saveFormData()
  {
    return true;
  }

  /**
   * Sets data to the current form page.
   *
   * @return <code>boolean</code> - always true here.
   */

  public boolean loadFormData(String regID)
  {
    return true;
  }

  /**
   * Returns whether the item is dirty or not, meaning whether it has been modified since it was loaded or since
   * its creation
   *
   * @return <code>boolean</code> - Whether the item is dirty or not
   */

  public boolean isDirty()
  {
    return isDirty;
  }

  /**
   * Sets the item to clean or dirty. This marks whether the item has been modified and needs to be saved
   *
   * @param theIsDirty - <code>boolean</code> - whether the item is dirty or not
   *
   */

  public void setIsDirty(boolean theIsDirty)
  {
    isDirty = theIsDirty;
  }

  /**
   * Whether the object needs to be reloaded or not
   *
   * @return <code>boolean</code> - Whether the object needs to be reloaded
   */

  public boolean needsReload()
  {
    return this.needsReload;
  }

  /**
   * Set whether the object needs to be reloaded from the database
   *
   * @param theNeedsReload - boolean of whether items needs to be reloaded
   */

  public void setNeedsReload(boolean theNeedsReload)
  {
    needsReload = theNeedsReload;
  }

  /**
   * Insert a new item into the database. Creates the object itself first,
   * then the object's elements. Returns true if both succeed.
   */

  public boolean create()
  {
    boolean errorOccurred = !createSelf();
    // The call comes first so it always runs. With errorOccurred first, || would skip
    // createElements after a failed createSelf. The result is false if either step fails.
    errorOccurred = !createElements() || errorOccurred;

    return !errorOccurred;
  }

  /**
   * Insert a new item into the database.
   *
   * @return <code>boolean</code> - true if successful
   */

  public boolean createSelf()
  {
    return true;
  }

  /**
   * Insert the object's elements into the database.
   *
   * @return <code>boolean</code> - true if successful
   */

  public boolean createElements()
  {
    return true;
  }

  /**
   * Destroys this object, then deletes its elements and finally the object itself
   * from the database. Return true if all steps succeed.
   */

  public boolean delete()
  {
    boolean errorOccurred = !destroy();
    // This follows the same pattern as create(). Every step runs even after an earlier failure, in
    // the order destroy, deleteElements, deleteSelf.
    errorOccurred = !deleteElements() || errorOccurred;
    errorOccurred = !deleteSelf() || errorOccurred;

    return !errorOccurred;
  }

  /**
   * Delete this object's elements from the database.
   *
   * @return <code>boolean</code> - true if successful
   */

  public boolean deleteElements()
  {
    return true;
  }

  /**
   * Delete this object along with all of its attributes from the database.
   *
   * @return <code>boolean</code> - true if successful
   */

  public boolean deleteSelf()
  {
    return true;
  }

  /**
   * Removes the given object and all its components from the project data.
   * Will not delete from DB.
   * Destroys the object's elements first, then the object itself.
   *
   * @return <code>boolean</code> - true if successful
   */

  public boolean destroy()
  {
    boolean errorOccurred = !destroyElements();
    // destroySelf runs even when destroyElements failed, and either failure makes the result
    // false.
    errorOccurred = !destroySelf() || errorOccurred;

    return !errorOccurred;

  }

  /**
   * Removes this object and its attributes from the project data,
   * but does not remove it from the database.
   *
   * @return <code>boolean</code> - true if successful
   */

  public boolean destroySelf()
  {
    return true;
  }

  /**
   * Removes each of this object's elements from the project data,
   * but does not remove them from the database.
   *
   * @return <code>boolean</code> - true if successful.
   */

  public boolean destroyElements()
  {
    return true;
  }

  /**
   * Refresh the object from the database.
   * Loads the object itself, then its elements.
   *
   * @return <code>boolean</code> - true if successful
   *
   */

  public boolean load()
  {
    boolean loadSuccessful = false;

    loadSuccessful = loadSelf();
    if(loadSuccessful)
    {
      loadSuccessful = loadElements();
    }
    else
    {
      // Elements are still loaded after loadSelf fails, but that result is ignored and load()
      // reports failure.
      loadElements();
    }

    // A successful load leaves the object clean and not needing reload. Any failure marks it both
    // dirty and due for reload.
    isDirty = !loadSuccessful;
    needsReload = isDirty;

    return loadSuccessful;
  }

  /**
   * Like load(), but loads the elements through loadElements2() when the object itself loaded.
   *
   * @return <code>boolean</code> - true if successful
   */
  public boolean load2()
  {
    boolean loadSuccessful = false;

    // When loadSelf fails, this falls back to loadElements rather than loadElements2 and ignores
    // its result.
    loadSuccessful = loadSelf();
    if(loadSuccessful)
      loadSuccessful = loadElements2();
    else
      loadElements();

    isDirty = !loadSuccessful;
    needsReload = isDirty;

    return loadSuccessful;
  }

  /**
   * Load in the object's attributes, to refresh those from the database.
   *
   * @return <code>boolean</code> - true if successful
   */

  public boolean loadSelf()
  {
    return true;
  }

  /**
   * Load object's elements, to refresh from the database.
   *
   * @return <code>boolean</code> - true if successful.
   */

  public boolean loadElements()
  {
    return true;
  }


  /**
   * Loads the object's elements; overridden by derived classes that need to resolve
   * dependencies while loading.
   * <P>
   * <I>If post-processed dependencies are not needed, use load() instead.</I>
   * @return <code>boolean</code> - true if successful.
   */
  public boolean loadElements2()
  {
    return true;
  }

  /**
   * Save this object (if isDirty or forceSave is true) into the database and then save the object's elements.
   *
   * @return <code>boolean</code> - true if successful
   */

  public boolean save(boolean forceSave, String userName)
  {
    if(isDirty || forceSave)
    {
      // isDirty is cleared only when saveSelf succeeds, so a failed save is attempted again on the
      // next call.
      isDirty = !saveSelf(forceSave, userName);
    }

    // Elements are saved whether or not this object needed saving, and even when its own save
    // failed.
    boolean errorOccurred = !saveElements(forceSave, userName);

    // The result is false if this object is still dirty or any element failed to save.
    return !isDirty && !errorOccurred;
  }

  /**
   * Save the objects attributes into the database.
   *
   * @return <code>boolean</code> - true if successful
   */

  public boolean saveSelf(boolean forceSave, String userName)
  {
    return true;
  }

  /**
   * Save the object's elements into the database.
   *
   * @return <code>boolean</code> - true if successful.
   */

  public boolean saveElements(boolean forceSave, String userName)
  {
    return true;
  }

  /**
   * Removes the object by removing its elements first, and then the object itself.
   *
   * @return <code>boolean</code> - true if successful
   */

  public boolean remove()
  {
    Util2.logIt("Persistent remove called");

    boolean errorOccurred = !removeElements();
    // removeSelf runs even when removeElements failed, and either failure makes the result false.
    errorOccurred = !removeSelf() || errorOccurred;

    return !errorOccurred;
  }

  /**
   * Remove all of the element's attributes from the database
   *
   * @return <code>boolean</code> - true if successful
   */

  public boolean removeSelf()
  {
    return true;
  }

  /**
   * Remove all of the object elements from the database
   *
   * @return <code>boolean</code> - true if successful
   */

  public boolean removeElements()
  {
    return true;
  }
}
