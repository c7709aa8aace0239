// Stand-in for the channel SDK (sign-in and billing service, not available here): the game role reported by the game.
package com.wooduanxiaomi.entity;

/**
 * Stores the role details that the game sets, all as strings; only the server ID and name, role ID
 * and name, and level can be read back, the fields SetGameRolePlugin logs.
 */
public class GameRoleInfo {
    private String serverID, serverName, gameRoleName, gameRoleID, gameUserLevel, vipLevel, gameBalance,
            partyName, roleCreateTime, partyId, gameRoleGender, gameRolePower, partyRoleId, partyRoleName,
            professionId, profession, friendlist;

    public void setServerID(String v) { serverID = v; }
    public void setServerName(String v) { serverName = v; }
    public void setGameRoleName(String v) { gameRoleName = v; }
    public void setGameRoleID(String v) { gameRoleID = v; }
    public void setGameUserLevel(String v) { gameUserLevel = v; }
    public void setVipLevel(String v) { vipLevel = v; }
    public void setGameBalance(String v) { gameBalance = v; }
    public void setPartyName(String v) { partyName = v; }
    public void setRoleCreateTime(String v) { roleCreateTime = v; }
    public void setPartyId(String v) { partyId = v; }
    public void setGameRoleGender(String v) { gameRoleGender = v; }
    public void setGameRolePower(String v) { gameRolePower = v; }
    public void setPartyRoleId(String v) { partyRoleId = v; }
    public void setPartyRoleName(String v) { partyRoleName = v; }
    public void setProfessionId(String v) { professionId = v; }
    public void setProfession(String v) { profession = v; }
    public void setFriendlist(String v) { friendlist = v; }

    public String getServerID() { return serverID; }
    public String getServerName() { return serverName; }
    public String getGameRoleName() { return gameRoleName; }
    public String getGameRoleID() { return gameRoleID; }
    public String getGameUserLevel() { return gameUserLevel; }
}
