/*
 * Holds seven server tallies as Strings, each with a get/set pair and no logic; values are stored
 * and returned unchanged, and nothing checks that the tallies add up. All seven start null, so
 * code reading them before any setter runs gets null rather than "0".
 */
package com.zy.zhiyuanandroid.bean;

public class ServerCount {

    /**
     * The counts are Strings, so summing them requires Integer.parseInt on each, which throws for
     * null or non-numeric text.
     */
    private String _all_servers;
    private String _servers_will_expired;
    private String _servers_expired;
    private String _servers_waiting_update;
    private String _servers_closed;
    private String _servers_waiting_close;
    private String _servers_waiting_open;

    /**
     * Accessor names keep the field's leading underscore, so the getter and setter names start
     * with get_ and set_.
     */
    public String get_all_servers() {
        return _all_servers;
    }

    public void set_all_servers(String _all_servers) {
        this._all_servers = _all_servers;
    }

    public String get_servers_will_expired() {
        return _servers_will_expired;
    }

    public void set_servers_will_expired(String _servers_will_expired) {
        this._servers_will_expired = _servers_will_expired;
    }

    public String get_servers_expired() {
        return _servers_expired;
    }

    public void set_servers_expired(String _servers_expired) {
        this._servers_expired = _servers_expired;
    }

    public String get_servers_waiting_update() {
        return _servers_waiting_update;
    }

    public void set_servers_waiting_update(String _servers_waiting_update) {
        this._servers_waiting_update = _servers_waiting_update;
    }

    public String get_servers_closed() {
        return _servers_closed;
    }

    public void set_servers_closed(String _servers_closed) {
        this._servers_closed = _servers_closed;
    }

    public String get_servers_waiting_close() {
        return _servers_waiting_close;
    }

    public void set_servers_waiting_close(String _servers_waiting_close) {
        this._servers_waiting_close = _servers_waiting_close;
    }

    public String get_servers_waiting_open() {
        return _servers_waiting_open;
    }

    public void set_servers_waiting_open(String _servers_waiting_open) {
        this._servers_waiting_open = _servers_waiting_open;
    }
}
