package cn.garvirel.aquau.Model;

/**
 * 领域（仅作列表类型）
 */
public class DomainBean {
}
