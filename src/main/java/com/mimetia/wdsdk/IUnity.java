package com.mimetia.wdsdk;

/**
 * The way back to the Unity engine: a message for a method of a GameObject.
 */
public interface IUnity
{
    void SendUnityMessage(String ObjName, String MethodName, String Message);
}
