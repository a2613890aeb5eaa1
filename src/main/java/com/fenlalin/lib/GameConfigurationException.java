/*
 * Checked exception that carries a message and the underlying cause of a failed config load or
 * object creation.
 */
package com.fenlalin.lib;

/**
 * The game config cannot be read or names something that cannot be made.
 */
public class GameConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public GameConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}

}
