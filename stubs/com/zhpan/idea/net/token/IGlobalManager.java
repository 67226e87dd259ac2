// Stands in for the com.zhpan.idea network library (outside code, no registry serves it).
package com.zhpan.idea.net.token;

/**
 * Told by IdeaApiProxy about the token: a new one after a refresh, or logout when it could not be
 * refreshed.
 */
public interface IGlobalManager {
    void tokenRefresh(RefreshTokenResponse refreshTokenResponse);

    void logout();
}
