package com.renvivex.libcare.ui.chat.model;

import android.content.Intent;

import com.easemob.chat.EMMessage;

/**
 * 对不同类型消息的展示效果进行定义
 */
public interface MessageDisplay {

  /**
   * 消息在对话列表展示的内容摘要
   * @param emMessage 消息
   * @return summary of the message
   */
  String getDisplayText(EMMessage emMessage);

  /**
   * 消息点击后在弹出框中展示的内容
   * @param emMessage 消息
   * @param position id in the chat view
   * @param count total messages size of the chat view
   * @return summary of the message
   */
  String getSummary(EMMessage emMessage, int position, int count);

  /**
   * 消息的标题
   * @param emMessage 消息
   * @return title of the message
   */
  String getTitle(EMMessage emMessage);

  /**
   * 消息对应的展示图标
   * @param emMessage 消息
   * @return type of the message
   */
  int getMessageType(EMMessage emMessage);

  /**
   * 消息对应的点击响应
   * @param emMessage 消息
   * @return intent of the message
   */
  Intent getIntent(EMMessage emMessage);
}
