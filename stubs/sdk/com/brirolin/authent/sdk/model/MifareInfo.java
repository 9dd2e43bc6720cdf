// Stand-in for the sign-in service SDK's com.brirolin.authent.sdk.model.MifareInfo (no member is read by the app).
package com.brirolin.authent.sdk.model;

public class MifareInfo {
}
