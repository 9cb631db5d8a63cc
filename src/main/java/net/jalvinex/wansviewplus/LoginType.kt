package net.jalvinex.wansviewplus

/**
 * Shared across the whole app. "TYPE_LOGIN" selects signup; every other value selects password
 * reset.
 */
var loginType = "TYPE_LOGIN"
