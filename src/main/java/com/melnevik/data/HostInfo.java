/*
 * Holds one device record: a name, SIM number, password and relay status, of which only the relay
 * status can change after construction.
 */
package com.melnevik.data;

public class HostInfo {
	private String devName;
	private String simNumber;
	private String password;
	private int relay_status;
	public HostInfo(String name, String number, String pass, int relay_stat){
		devName = name;
		simNumber = number;
		password = pass;
		relay_status = relay_stat;
	}
	public String getName(){
		return devName;
	}
	public String getNumber(){
		return simNumber;
	}
	public String getPassword(){
		return password;
	}
	/**
	 * Changes only this object; HostDatabase.updateHostRecord writes the value to storage.
	 */
	public void setRelayStatus(int status){
		relay_status = status;
	}
	public int getRelayStatus(){
		return relay_status;
	}

}
