// Stand-in for the AppSync SDK's client (not served; its server is the app's backend).
package com.amazonaws.mobileconnectors.appsync

class AWSAppSyncClient
