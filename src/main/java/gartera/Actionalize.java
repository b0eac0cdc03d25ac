/*
 * Holds one boolean flag, true by default, read and written through a getter and setter.
 */
package gartera;

public class Actionalize {
	
	boolean createOrOpen = true;

	public boolean getcreop() {
		return createOrOpen;
	}

	public void setcreop(boolean pcreop) {
		this.createOrOpen = pcreop;
	}

}
