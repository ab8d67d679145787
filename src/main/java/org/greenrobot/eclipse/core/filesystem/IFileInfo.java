package org.greenrobot.eclipse.core.filesystem;

public interface IFileInfo extends Comparable<IFileInfo>, Cloneable {
	
	/**
	 * Interface fields are implicitly public static final, so e3 and f3 are shared constants.
	 */
	public final int e3 = 0;
	
	public final int f3 = 5;
	
	public String E4(int key);
	
	public boolean exists();
	
	public boolean isDirectory();
	
	public String getName();
	
	public int getError();
	
	public long T();
	
	public long getLastModified();
	
	public void N3(int attribute, boolean value);
	
	public boolean i6(int attribute);
	
	public void P6(long value);

}
