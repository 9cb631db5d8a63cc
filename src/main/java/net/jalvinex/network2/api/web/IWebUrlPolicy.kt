package net.jalvinex.network2.api.web

/**
 * The app's policy for the web pages it opens; set through NetworkConfig.
 */
interface IWebUrlPolicy
