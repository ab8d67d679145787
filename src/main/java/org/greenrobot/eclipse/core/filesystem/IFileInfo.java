/*
 * Describes the metadata of a file-system entry: whether it exists, whether it is a directory, its
 * name, length, last-modified time and an error code. It also exposes boolean and string
 * attributes keyed by int, and some of them can be set. Entries are comparable and cloneable.
 */
package org.greenrobot.eclipse.core.filesystem;

public interface IFileInfo extends Comparable<IFileInfo>, Cloneable {
	
	public final int NONE = 0;
	
	public final int IO_ERROR = 5;
	
	public String getStringAttribute(int attribute);
	
	public boolean exists();
	
	public boolean isDirectory();
	
	public String getName();
	
	public int getError();
	
	public long getLength();
	
	public long getLastModified();
	
	public void setAttribute(int attribute, boolean value);
	
	public boolean getAttribute(int attribute);
	
	public void setLastModified(long time);

}
