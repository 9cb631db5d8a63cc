package net.jalvinex.network2.client

/**
 * The Retrofit service of the shared client; every call of the layer goes through postApi, so it
 * declares no endpoints.
 */
interface CommonApiService
