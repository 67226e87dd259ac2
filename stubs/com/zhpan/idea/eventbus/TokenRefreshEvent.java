// Stands in for the com.zhpan.idea network library (outside code, no registry serves it).
package com.zhpan.idea.eventbus;

/**
 * Posted on the EventBus when a server says the login token is no longer accepted; the services
 * built by IdeaApiProxy renew the token on it.
 */
public class TokenRefreshEvent {
}
