/*
 * Holds one command string together with a flag for whether it is a console command; a box keeps
 * these, and both values can be changed after construction through the setters.
 */
package com.gmail.gaelitoelquesito.CommandBoxes.Objects;

public class BoxCommand {

	private String command;
	private boolean consoleCommand;
	
	public BoxCommand(String command, boolean consoleCommand) {
		this.command = command;
		this.consoleCommand = consoleCommand;
	}
	
	public boolean isConsoleCommand() {
		return consoleCommand;
	}
	
	public void setConsoleCommand(boolean consoleCommand) {
		this.consoleCommand = consoleCommand;
	}
	
	public String getCommand() {
		return command;
	}
	
	public void setCommand(String command) {
		this.command = command;
	}
}
