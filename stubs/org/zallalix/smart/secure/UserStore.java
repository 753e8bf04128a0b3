package org.zallalix.smart.secure;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Stand-in for SMART's user store: users and their passwords in memory, for signing in.
public class UserStore
{
	private Map<String, String> _passwords = new ConcurrentHashMap<String, String>();

	public void addUser(String name, String password)
	{
		_passwords.put(name, password);
	}

	public boolean signIn(String name, String password)
	{
		return password.equals(_passwords.get(name));
	}
}
